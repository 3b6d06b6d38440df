package app.builder;

/** An entry of a Record's entry list. */
public final class Field {
}
