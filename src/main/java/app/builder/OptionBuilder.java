package app.builder;

/** Builds the OptionValue that RecordBuilder.addOption and setOptionAt store. */
public final class OptionBuilder {
    /** Each call gives a new OptionValue, so what a caller stored is not shared with a later build. */
    public OptionValue build() {
        return new OptionValue();
    }
}
