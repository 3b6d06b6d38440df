package ads;

/** The material of a key, named by its type URL. */
public final class KeyData {
    private final String typeUrl;

    public KeyData(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getTypeUrl() {
        return typeUrl;
    }
}
