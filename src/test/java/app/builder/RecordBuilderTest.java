/*
 * Tests RecordBuilder, which builds Record values with list fields, a host string and a binding. A
 * built Record must not change when the builder is used again, and list getters return read-only
 * views. Index setters and removals throw for positions past the end, addAll methods append, and
 * of the two binding setters the later call wins.
 */
package app.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class RecordBuilderTest {
    @Test
    public void buildAgainAfterChangeLeavesFirstUnchanged() {
        // first is built before any further change. Later changes must not reach it, so it keeps
        // ["a"] and "h", while second sees both labels and the new host.
        RecordBuilder b = new RecordBuilder().addLabel("a").setHost("h");
        Record first = b.build();
        Record second = b.addLabel("b").setHost("g").clearItems().build();

        assertEquals(List.of("a"), first.labels);
        assertEquals("h", first.host);
        assertEquals(List.of("a", "b"), second.labels);
        assertEquals("g", second.host);
        // The default instance has no labels and an empty host string.
        assertTrue(Record.getDefaultInstance().labels.isEmpty());
        assertEquals("", Record.getDefaultInstance().host);
    }

    @Test
    public void listSettersAndRemovalByIndex() {
        Field f1 = new Field(), f2 = new Field(), f3 = new Field();
        // Removing index 1 from f1, f2, f3 leaves f1, f3, so index 2 is then out of range.
        RecordBuilder b = new RecordBuilder().addAllEntries(Arrays.asList(f1, f2, f3)).removeEntry(1);
        assertEquals(List.of(f1, f3), b.getEntryList());
        assertSame(f3, b.getEntry(1));
        assertThrows(IndexOutOfBoundsException.class, () -> b.removeEntry(2));
        // The entry list is a read-only view, so adding to it throws.
        assertThrows(UnsupportedOperationException.class, () -> b.getEntryList().add(f2));

        b.addOption(new OptionBuilder()).addOption(new OptionBuilder());
        // Replacing option 1 must leave the value at index 0 as the same object and the count at
        // 2. Setting index 2 throws.
        OptionValue kept = b.build().options.get(0);
        b.setOptionAt(1, new OptionBuilder());
        assertSame(kept, b.build().options.get(0));
        assertEquals(2, b.build().options.size());
        assertThrows(IndexOutOfBoundsException.class, () -> b.setOptionAt(2, new OptionBuilder()));

        // setItem throws while there are no items. After one item is added straight into the
        // builder's message, setItem replaces index 0, and getCount reports that single item.
        assertThrows(IndexOutOfBoundsException.class, () -> b.setItem(0, new Item()));
        b.message.items.add(new Item());
        Item item = new Item();
        b.setItem(0, item);
        assertSame(item, b.getItem(0));
        assertEquals(1, b.getCount());
        assertThrows(UnsupportedOperationException.class, () -> b.getItemList().add(item));
    }

    @Test
    public void lastBindingSetterWins() {
        Item item = new Item();
        // setBindingItem after setBinding replaces the binding with that exact item. A later
        // setBinding replaces it again with a new, non-null value.
        RecordBuilder b = new RecordBuilder().setBinding(new ItemBuilder()).setBindingItem(item);
        assertSame(item, b.build().binding);
        Record r = b.setBinding(new ItemBuilder()).build();
        assertNotSame(item, r.binding);
        assertTrue(r.binding != null);
    }

    @Test
    public void addAllAppends() {
        OptionValue o = new OptionValue();
        // addAllOptions appends after the option already there and keeps duplicates, giving 3.
        // Repeated addAllIds calls append, giving 1, 2, 2.
        RecordBuilder b = new RecordBuilder().addOption(new OptionBuilder())
                .addAllOptions(List.of(o, o)).addAllIds(List.of(1, 2)).addAllIds(List.of(2));
        Record r = b.build();
        assertEquals(3, r.options.size());
        assertSame(o, r.options.get(2));
        assertEquals(List.of(1, 2, 2), r.ids);
        // Appending an empty list changes nothing. Record r, built earlier, still has no entries.
        b.addAllEntries(List.of(new Field())).addAllEntries(List.of());
        assertEquals(1, b.getEntryList().size());
        assertTrue(r.entries.isEmpty());
    }
}
