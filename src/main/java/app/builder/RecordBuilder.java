package app.builder;

import common.BuilderToken;
import java.util.Collections;
import java.util.List;

/**
 * Builder over a Record message. Every mutator runs the same guard first: if dirty is set,
 * copyOnWrite() is called and the flag is cleared, and only then is the static Record mutator
 * applied to this.message. Getters read this.message directly and never trigger the copy. Mutators
 * return this so calls can be chained.
 */
public final class RecordBuilder extends MessageBuilderBase<Record, RecordBuilder> {
    public RecordBuilder() {
        super(Record.getDefaultInstance());
    }

    /**
     * The token is accepted but never read; this constructor starts from the same default instance
     * as the no-argument one.
     */
    public RecordBuilder(BuilderToken token) {
        super(Record.getDefaultInstance());
    }

    public final RecordBuilder addLabel(String str) {
        // The order matters. copyOnWrite() must run before the write so that the change lands on
        // whatever message it leaves in this.message. Clearing dirty right after means the next
        // mutators skip the copy until the flag is set again outside this class.
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        // Each call appends; calling it twice with the same string adds two labels.
        Record.addLabel(this.message, str);
        return this;
    }

    public final RecordBuilder addTitle(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addTitle(this.message, str);
        return this;
    }

    public final RecordBuilder setDescription(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setDescription(this.message, str);
        return this;
    }

    public final RecordBuilder setTimestamp(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setTimestamp(this.message, j);
        return this;
    }

    public final RecordBuilder addOwner(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addOwner(this.message, str);
        return this;
    }

    public final RecordBuilder setDuration(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setDuration(this.message, j);
        return this;
    }

    public final RecordBuilder setHost(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setHost(this.message, str);
        return this;
    }

    public final RecordBuilder setEnabled(boolean z) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setEnabled(this.message, z);
        return this;
    }

    public final RecordBuilder setRegion(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setRegion(this.message, str);
        return this;
    }

    public final RecordBuilder clearFlags() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearFlags(this.message);
        return this;
    }

    public final RecordBuilder setOffset(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setOffset(this.message, j);
        return this;
    }

    public final RecordBuilder setLimit(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setLimit(this.message, j);
        return this;
    }

    /**
     * Read-only accessors from here on skip the dirty guard, so they see the message as it stands
     * without copying it.
     */
    public final int getCount() {
        return this.message.getCount();
    }

    public final RecordBuilder clearItems() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearItems(this.message);
        return this;
    }

    public final RecordBuilder setPath(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setPath(this.message, str);
        return this;
    }

    public final RecordBuilder setLevel(int i) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setLevel(this.message, i);
        return this;
    }

    public final RecordBuilder setActive(boolean z) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setActive(this.message, z);
        return this;
    }

    public final RecordBuilder setSize(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setSize(this.message, j);
        return this;
    }

    public final RecordBuilder setPriority(int i) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setPriority(this.message, i);
        return this;
    }

    public final RecordBuilder setWeight(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setWeight(this.message, j);
        return this;
    }

    /**
     * The position i is forwarded unchanged to Record.setItem. This method does not check it
     * against the current item count.
     */
    public final RecordBuilder setItem(int i, Item item) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setItem(this.message, i, item);
        return this;
    }

    public final RecordBuilder setSource(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setSource(this.message, str);
        return this;
    }

    public final Item getItem(int i) {
        return this.message.getItem(i);
    }

    public final String getName() {
        return this.message.getName();
    }

    public final String getPrefix() {
        return this.message.getPrefix();
    }

    public final String getSuffix() {
        return this.message.getSuffix();
    }

    /**
     * The list is wrapped so callers cannot change the entries through it and bypass the dirty
     * guard. It is a view of the list held by the message current at call time.
     */
    public final List<Field> getEntryList() {
        return Collections.unmodifiableList(((Record) this.message).getEntryList());
    }

    /**
     * Wrapped for the same reason as getEntryList: any change to items must go through the setters
     * so that the guard runs.
     */
    public final List<Item> getItemList() {
        return Collections.unmodifiableList(((Record) this.message).getItemList());
    }

    public final int getSlotCount() {
        return this.message.getSlotCount();
    }

    public final long getSequence() {
        return this.message.getSequence();
    }

    public final long getCreatedAt() {
        return this.message.getCreatedAt();
    }

    public final Field getEntry(int i) {
        return this.message.getEntry(i);
    }

    /**
     * Every element of the iterable is handed to Record.addAllOptions in one call, after a single
     * guard check.
     */
    public final RecordBuilder addAllOptions(Iterable<? extends OptionValue> iterable) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addAllOptions(this.message, iterable);
        return this;
    }

    public final RecordBuilder addAllEntries(Iterable<? extends Field> iterable) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addAllEntries(this.message, iterable);
        return this;
    }

    public final RecordBuilder setTrail(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setTrail(this.message, str);
        return this;
    }

    public final RecordBuilder addAllIds(Iterable<? extends Integer> iterable) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addAllIds(this.message, iterable);
        return this;
    }

    public final RecordBuilder setCaption(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setCaption(this.message, str);
        return this;
    }

    /**
     * The guard runs before optionBuilder.build(). If build() throws, copyOnWrite() has already
     * run and dirty is already cleared.
     */
    public final RecordBuilder addOption(OptionBuilder optionBuilder) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        // What is stored is the result of this one build() call. Later edits to optionBuilder do
        // not pass through this method again.
        Record.addOption(this.message, optionBuilder.build());
        return this;
    }

    public final RecordBuilder setSubtitle(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setSubtitle(this.message, str);
        return this;
    }

    /**
     * This and setBindingItem both end in Record.setBinding. This one takes a builder and builds
     * it at call time; setBindingItem takes a finished Item.
     */
    public final RecordBuilder setBinding(ItemBuilder itemBuilder) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setBinding(this.message, itemBuilder.build());
        return this;
    }

    public final RecordBuilder setUrl(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setUrl(this.message, str);
        return this;
    }

    /**
     * Same target field as setBinding(ItemBuilder). Whichever of the two is called last decides
     * the value.
     */
    public final RecordBuilder setBindingItem(Item item) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setBinding(this.message, item);
        return this;
    }

    public final RecordBuilder setMode(int i) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setMode(this.message, i);
        return this;
    }

    public final RecordBuilder clearTags() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearTags(this.message);
        return this;
    }

    public final RecordBuilder clearLabels() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearLabels(this.message);
        return this;
    }

    public final RecordBuilder setCode(int i) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setCode(this.message, i);
        return this;
    }

    public final RecordBuilder clearEntries() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearEntries(this.message);
        return this;
    }

    public final RecordBuilder setMaximum(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setMaximum(this.message, j);
        return this;
    }

    public final RecordBuilder clearTrail() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearTrail(this.message);
        return this;
    }

    public final RecordBuilder setMinimum(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setMinimum(this.message, j);
        return this;
    }

    public final RecordBuilder clearSource() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearSource(this.message);
        return this;
    }

    public final RecordBuilder setAlias(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setAlias(this.message, str);
        return this;
    }

    public final RecordBuilder clearPriority() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearPriority(this.message);
        return this;
    }

    public final RecordBuilder setVersion(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setVersion(this.message, j);
        return this;
    }

    public final RecordBuilder clearRegion() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearRegion(this.message);
        return this;
    }

    public final RecordBuilder setKey(String str) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setKey(this.message, str);
        return this;
    }

    public final RecordBuilder clearOffset() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearOffset(this.message);
        return this;
    }

    // Has no working body left: it always ends by throwing.
    public final RecordBuilder clearExtras() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record record = this.message;
        int extras = Record.extrasValue;
        throw null;
    }

    public final RecordBuilder clearLimit() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearLimit(this.message);
        return this;
    }

    public final RecordBuilder setExpiry(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setExpiry(this.message, j);
        return this;
    }

    public final RecordBuilder clearAlias() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearAlias(this.message);
        return this;
    }

    public final RecordBuilder setCapacity(long j) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setCapacity(this.message, j);
        return this;
    }

    public final RecordBuilder setPosition(int i) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setPosition(this.message, i);
        return this;
    }

    public final RecordBuilder setOptionAt(int i, OptionBuilder optionBuilder) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        // The index is passed through unchecked here. Any bounds handling belongs to
        // Record.setOptionAt. build() runs after the guard, as in addOption.
        Record.setOptionAt(this.message, i, optionBuilder.build());
        return this;
    }

    /**
     * The index is passed straight to Record.removeEntry; no range check happens in this method.
     */
    public final RecordBuilder removeEntry(int i) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.removeEntry(this.message, i);
        return this;
    }
}
