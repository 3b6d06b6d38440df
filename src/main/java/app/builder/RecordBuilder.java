/*
 * Edits a Record through a chainable builder: each setter, adder or clearer passes the held
 * message as the first argument to a matching static Record method, then returns the same builder.
 * All mutators share one step with the base class: if the inherited dirty flag is set, copyOnWrite
 * runs and the flag is cleared before the edit, so a run of edits makes at most one such call.
 * Readers such as getCount or getItemList skip that step and read whichever message is held at
 * that moment. Values passed as nested builders are turned into messages with build() at the time
 * of the call.
 */
package app.builder;

import common.BuilderToken;
import java.util.Collections;
import java.util.List;

/**
 * RecordBuilder is passed as the base's second type argument, and every mutator here returns this
 * typed as RecordBuilder, so a chain such as new RecordBuilder().setHost(h).setLevel(3) stays on
 * this type.
 */
public final class RecordBuilder extends MessageBuilderBase<Record, RecordBuilder> {
    public RecordBuilder() {
        // Starts from Record's default instance; the base constructor decides how the held message
        // is set up from it.
        super(Record.getDefaultInstance());
    }

    /**
     * The token is accepted but never read, so this constructor acts exactly like the no-argument
     * one and starts from the same default instance.
     */
    public RecordBuilder(BuilderToken token) {
        super(Record.getDefaultInstance());
    }

    public final RecordBuilder addLabel(String label) {
        // The flag is cleared right after copyOnWrite so that only the first edit after a dirty
        // mark makes the call; for example, addLabel then addTitle on a dirty builder calls
        // copyOnWrite once, and addTitle finds the flag false. If the flag stayed set, every later
        // edit would repeat the call.
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        // this.message is read after the check, not before, so the edit goes to whichever message
        // the base holds once copyOnWrite has returned.
        Record.addLabel(this.message, label);
        return this;
    }

    public final RecordBuilder addTitle(String title) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addTitle(this.message, title);
        return this;
    }

    public final RecordBuilder setDescription(String description) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setDescription(this.message, description);
        return this;
    }

    /**
     * The long is passed on as given; nothing here checks its range, so negative values or
     * Long.MAX_VALUE reach Record unchanged.
     */
    public final RecordBuilder setTimestamp(long timestamp) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setTimestamp(this.message, timestamp);
        return this;
    }

    public final RecordBuilder addOwner(String owner) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addOwner(this.message, owner);
        return this;
    }

    public final RecordBuilder setDuration(long duration) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setDuration(this.message, duration);
        return this;
    }

    public final RecordBuilder setHost(String host) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setHost(this.message, host);
        return this;
    }

    /**
     * setEnabled and setActive write separate fields, each through its own Record method.
     */
    public final RecordBuilder setEnabled(boolean enabled) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setEnabled(this.message, enabled);
        return this;
    }

    public final RecordBuilder setRegion(String region) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setRegion(this.message, region);
        return this;
    }

    /**
     * Clearers take no value but still run the dirty check, so a clear counts as an edit and can
     * be the call that triggers copyOnWrite.
     */
    public final RecordBuilder clearFlags() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearFlags(this.message);
        return this;
    }

    public final RecordBuilder setOffset(long offset) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setOffset(this.message, offset);
        return this;
    }

    public final RecordBuilder setLimit(long limit) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setLimit(this.message, limit);
        return this;
    }

    /**
     * Reads straight from the held message with no dirty check, so reading never calls copyOnWrite
     * and never changes the flag.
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

    public final RecordBuilder setPath(String path) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setPath(this.message, path);
        return this;
    }

    public final RecordBuilder setLevel(int level) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setLevel(this.message, level);
        return this;
    }

    public final RecordBuilder setActive(boolean active) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setActive(this.message, active);
        return this;
    }

    public final RecordBuilder setSize(long size) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setSize(this.message, size);
        return this;
    }

    public final RecordBuilder setPriority(int priority) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setPriority(this.message, priority);
        return this;
    }

    public final RecordBuilder setWeight(long weight) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setWeight(this.message, weight);
        return this;
    }

    /**
     * Replaces the item at the given position; this builder does no bounds check, so index
     * validation is left to Record.setItem.
     */
    public final RecordBuilder setItem(int index, Item item) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setItem(this.message, index, item);
        return this;
    }

    public final RecordBuilder setSource(String source) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setSource(this.message, source);
        return this;
    }

    /**
     * Range handling for the index belongs to the held message's getItem; nothing here checks it.
     */
    public final Item getItem(int index) {
        return this.message.getItem(index);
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
     * Collections.unmodifiableList makes add, remove or set on the returned list throw
     * UnsupportedOperationException; it is a view, so it shows the held message's list rather than
     * a copy taken at the time of the call.
     */
    public final List<Field> getEntryList() {
        return Collections.unmodifiableList(this.message.getEntryList());
    }

    public final List<Item> getItemList() {
        return Collections.unmodifiableList(this.message.getItemList());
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

    public final Field getEntry(int index) {
        return this.message.getEntry(index);
    }

    /**
     * Hands the whole iterable to Record in one call; an empty iterable adds nothing but still
     * runs the dirty check and may still call copyOnWrite.
     */
    public final RecordBuilder addAllOptions(Iterable<? extends OptionValue> options) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addAllOptions(this.message, options);
        return this;
    }

    public final RecordBuilder addAllEntries(Iterable<? extends Field> entries) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addAllEntries(this.message, entries);
        return this;
    }

    public final RecordBuilder setTrail(String trail) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setTrail(this.message, trail);
        return this;
    }

    /**
     * The wildcard lets callers pass a List<Integer> or any other Iterable of Integer; how each
     * element, including a null one, is handled is up to Record.addAllIds.
     */
    public final RecordBuilder addAllIds(Iterable<? extends Integer> ids) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.addAllIds(this.message, ids);
        return this;
    }

    public final RecordBuilder setCaption(String caption) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setCaption(this.message, caption);
        return this;
    }

    /**
     * optionBuilder.build() runs after the dirty check, so a null optionBuilder throws
     * NullPointerException only after copyOnWrite may already have run and the flag has been
     * cleared.
     */
    public final RecordBuilder addOption(OptionBuilder optionBuilder) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        // Record receives the message that build() returns at this moment, not the builder itself.
        Record.addOption(this.message, optionBuilder.build());
        return this;
    }

    public final RecordBuilder setSubtitle(String subtitle) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setSubtitle(this.message, subtitle);
        return this;
    }

    /**
     * Builds the given ItemBuilder first, then writes the same field that setBindingItem writes
     * with an Item that is already built.
     */
    public final RecordBuilder setBinding(ItemBuilder itemBuilder) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setBinding(this.message, itemBuilder.build());
        return this;
    }

    public final RecordBuilder setUrl(String url) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setUrl(this.message, url);
        return this;
    }

    /**
     * Shares the binding field with setBinding, so whichever of the two runs last sets the value
     * most recently passed to Record.setBinding.
     */
    public final RecordBuilder setBindingItem(Item item) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setBinding(this.message, item);
        return this;
    }

    /**
     * Like setLevel, setPriority, setCode and setPosition, this takes an int, and any int value is
     * passed through unchecked.
     */
    public final RecordBuilder setMode(int mode) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setMode(this.message, mode);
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

    public final RecordBuilder setCode(int code) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setCode(this.message, code);
        return this;
    }

    /**
     * Empties the whole entry list, whereas removeEntry drops a single position.
     */
    public final RecordBuilder clearEntries() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearEntries(this.message);
        return this;
    }

    /**
     * setMinimum and setMaximum write independent fields; nothing here keeps the minimum at or
     * below the maximum, so setMaximum(5) followed by setMinimum(10) passes both values through as
     * given.
     */
    public final RecordBuilder setMaximum(long maximum) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setMaximum(this.message, maximum);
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

    public final RecordBuilder setMinimum(long minimum) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setMinimum(this.message, minimum);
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

    public final RecordBuilder setAlias(String alias) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setAlias(this.message, alias);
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

    public final RecordBuilder setVersion(long version) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setVersion(this.message, version);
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

    public final RecordBuilder setKey(String key) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setKey(this.message, key);
        return this;
    }

    /**
     * Clears the field that setOffset writes, through its own Record method rather than by setting
     * a value.
     */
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

    /**
     * The counterpart of setLimit, and it follows the same dirty check as every other clearer.
     */
    public final RecordBuilder clearLimit() {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.clearLimit(this.message);
        return this;
    }

    public final RecordBuilder setExpiry(long expiry) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setExpiry(this.message, expiry);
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

    public final RecordBuilder setCapacity(long capacity) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setCapacity(this.message, capacity);
        return this;
    }

    public final RecordBuilder setPosition(int position) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setPosition(this.message, position);
        return this;
    }

    /**
     * Builds the option before passing it to Record with its index; as in addOption, a null
     * builder fails only after the dirty check has run.
     */
    public final RecordBuilder setOptionAt(int index, OptionBuilder optionBuilder) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.setOptionAt(this.message, index, optionBuilder.build());
        return this;
    }

    /**
     * Removes by position; the valid range of index is decided by Record.removeEntry, not here.
     */
    public final RecordBuilder removeEntry(int index) {
        if (this.dirty) {
            copyOnWrite();
            this.dirty = false;
        }
        Record.removeEntry(this.message, index);
        return this;
    }
}
