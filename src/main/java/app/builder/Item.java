package app.builder;

/** An item of a Record: its item list and its binding. Built by ItemBuilder. */
public final class Item {
}
