package app.builder;

/** An option of a Record's option list. Built by OptionBuilder. */
public final class OptionValue {
}
