package app.builder;

/** Builds the Item that RecordBuilder.setBinding stores. */
public final class ItemBuilder {
    /** Each call gives a new Item, so what a caller stored is not shared with a later build. */
    public Item build() {
        return new Item();
    }
}
