/*
 * The static mutators write the package-private fields directly. A record starts as the shared
 * DEFAULT_INSTANCE. copy() clones every field and then gives the copy new ArrayLists, so writing
 * through a builder's copyOnWrite never touches the lists of a record already built. The Item,
 * Field and OptionValue objects inside those lists stay shared between the two records. The list
 * clears assign a fresh empty list instead of emptying the old one.
 */
package app.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message RecordBuilder builds. Its static mutators write to the record they are given in
 * place; RecordBuilder sees to it that this is never a record already handed out. Unset strings
 * are empty, unset numbers zero, unset lists empty.
 */
public final class Record implements MessageBuilderBase.Message<Record>, Cloneable {
    /** Read by RecordBuilder.clearExtras. */
    static int extrasValue;

    /**
     * Every builder that starts from getDefaultInstance shares this record, so it must never be
     * written. MessageBuilderBase starts dirty so that the first write goes to a copy.
     */
    private static final Record DEFAULT_INSTANCE = new Record();

    /**
     * All eight lists start empty and non-null. copy() replaces each of them with a new ArrayList,
     * so any list field added here needs a matching line there.
     */
    List<String> labels = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<String> owners = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    List<Integer> ids = new ArrayList<>();
    List<Item> items = new ArrayList<>();
    List<Field> entries = new ArrayList<>();
    List<OptionValue> options = new ArrayList<>();
    /**
     * This field stays null until setBinding. clone() leaves the copy pointing at the same Item.
     */
    Item binding;
    String description = "";
    String host = "";
    String region = "";
    String path = "";
    String source = "";
    String trail = "";
    String caption = "";
    String subtitle = "";
    String url = "";
    String alias = "";
    String key = "";
    String name = "";
    String prefix = "";
    String suffix = "";
    /**
     * The numbers and flags start at Java's zero and false, and the clear methods below reset them
     * to those same values.
     */
    long timestamp;
    long duration;
    long offset;
    long limit;
    long size;
    long weight;
    long maximum;
    long minimum;
    long version;
    long expiry;
    long capacity;
    long sequence;
    long createdAt;
    int flags;
    int level;
    int priority;
    int mode;
    int code;
    int position;
    int slotCount;
    boolean enabled;
    boolean active;

    /**
     * The constructor is private, so instances come only from DEFAULT_INSTANCE and from clone()
     * inside copy().
     */
    private Record() {
    }

    public static Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Record copy() {
        try {
            // Object.clone copies every field shallowly. The lines that follow replace the list
            // references, so adding to the copy's lists leaves this record's lists as they were.
            Record copy = (Record) clone();
            copy.labels = new ArrayList<>(labels);
            copy.titles = new ArrayList<>(titles);
            copy.owners = new ArrayList<>(owners);
            copy.tags = new ArrayList<>(tags);
            copy.ids = new ArrayList<>(ids);
            copy.items = new ArrayList<>(items);
            copy.entries = new ArrayList<>(entries);
            copy.options = new ArrayList<>(options);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The number of items. */
    public int getCount() {
        // Only the items list is counted; entries, options and the other lists have no count here.
        return items.size();
    }

    public Item getItem(int i) {
        // Any i outside 0 to getCount() - 1 throws IndexOutOfBoundsException, as ArrayList.get
        // does.
        return items.get(i);
    }

    public List<Item> getItemList() {
        // This returns the live list, not a copy. A later clearItems swaps in a new list, so a
        // list obtained earlier keeps its old elements.
        return items;
    }

    public Field getEntry(int i) {
        return entries.get(i);
    }

    public List<Field> getEntryList() {
        return entries;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public long getSequence() {
        return sequence;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    // Lists.

    static void addLabel(Record r, String s) {
        r.labels.add(s);
    }

    static void clearLabels(Record r) {
        // The clear assigns a new list instead of calling clear(), so a list handed out earlier
        // through a getter keeps its elements.
        r.labels = new ArrayList<>();
    }

    static void addTitle(Record r, String s) {
        r.titles.add(s);
    }

    static void addOwner(Record r, String s) {
        r.owners.add(s);
    }

    static void clearTags(Record r) {
        r.tags = new ArrayList<>();
    }

    static void addAllIds(Record r, Iterable<? extends Integer> values) {
        // Values are appended one by one in the iterable's order, and a null value is stored as it
        // is.
        for (Integer v : values) {
            r.ids.add(v);
        }
    }

    static void setItem(Record r, int i, Item item) {
        // set only replaces an existing slot. i must be below the current size, so this method
        // cannot append.
        r.items.set(i, item);
    }

    static void clearItems(Record r) {
        r.items = new ArrayList<>();
    }

    static void addAllEntries(Record r, Iterable<? extends Field> values) {
        for (Field v : values) {
            r.entries.add(v);
        }
    }

    static void removeEntry(Record r, int i) {
        // The int overload of List.remove removes by index and shifts later entries down. With
        // three entries, removing 0 moves the old entries 1 and 2 to 0 and 1.
        r.entries.remove(i);
    }

    static void clearEntries(Record r) {
        r.entries = new ArrayList<>();
    }

    static void addOption(Record r, OptionValue v) {
        r.options.add(v);
    }

    static void setOptionAt(Record r, int i, OptionValue v) {
        // As with setItem, i must already exist; adding a new option is addOption's job.
        r.options.set(i, v);
    }

    static void addAllOptions(Record r, Iterable<? extends OptionValue> values) {
        for (OptionValue v : values) {
            r.options.add(v);
        }
    }

    static void setBinding(Record r, Item item) {
        // The Item is stored by reference. ItemBuilder.build returns a new Item on each call, so
        // successive bindings never share one.
        r.binding = item;
    }

    // Strings.

    static void setDescription(Record r, String s) {
        r.description = s;
    }

    static void setHost(Record r, String s) {
        r.host = s;
    }

    static void setRegion(Record r, String s) {
        r.region = s;
    }

    static void clearRegion(Record r) {
        // The clear resets the field to "" rather than null, matching its initial value, so
        // reading it never gives null.
        r.region = "";
    }

    static void setPath(Record r, String s) {
        r.path = s;
    }

    static void setSource(Record r, String s) {
        r.source = s;
    }

    static void clearSource(Record r) {
        r.source = "";
    }

    static void setTrail(Record r, String s) {
        r.trail = s;
    }

    static void clearTrail(Record r) {
        r.trail = "";
    }

    static void setCaption(Record r, String s) {
        r.caption = s;
    }

    static void setSubtitle(Record r, String s) {
        r.subtitle = s;
    }

    static void setUrl(Record r, String s) {
        r.url = s;
    }

    static void setAlias(Record r, String s) {
        r.alias = s;
    }

    static void clearAlias(Record r) {
        r.alias = "";
    }

    static void setKey(Record r, String s) {
        r.key = s;
    }

    // Numbers and flags.

    static void setTimestamp(Record r, long j) {
        r.timestamp = j;
    }

    static void setDuration(Record r, long j) {
        r.duration = j;
    }

    static void setOffset(Record r, long j) {
        r.offset = j;
    }

    static void clearOffset(Record r) {
        // Zero is the unset value, the same as for a field never set.
        r.offset = 0;
    }

    static void setLimit(Record r, long j) {
        r.limit = j;
    }

    static void clearLimit(Record r) {
        r.limit = 0;
    }

    static void setSize(Record r, long j) {
        r.size = j;
    }

    static void setWeight(Record r, long j) {
        r.weight = j;
    }

    static void setMaximum(Record r, long j) {
        r.maximum = j;
    }

    static void setMinimum(Record r, long j) {
        r.minimum = j;
    }

    static void setVersion(Record r, long j) {
        r.version = j;
    }

    static void setExpiry(Record r, long j) {
        r.expiry = j;
    }

    static void setCapacity(Record r, long j) {
        r.capacity = j;
    }

    static void clearFlags(Record r) {
        r.flags = 0;
    }

    static void setLevel(Record r, int i) {
        r.level = i;
    }

    static void setPriority(Record r, int i) {
        r.priority = i;
    }

    static void clearPriority(Record r) {
        r.priority = 0;
    }

    static void setMode(Record r, int i) {
        r.mode = i;
    }

    static void setCode(Record r, int i) {
        r.code = i;
    }

    static void setPosition(Record r, int i) {
        r.position = i;
    }

    static void setEnabled(Record r, boolean z) {
        r.enabled = z;
    }

    static void setActive(Record r, boolean z) {
        r.active = z;
    }
}
