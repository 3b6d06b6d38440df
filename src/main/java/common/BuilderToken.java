package common;

/**
 * Token a caller may hand to a builder's constructor. Builders accept it and do not read it.
 */
public final class BuilderToken {
}
