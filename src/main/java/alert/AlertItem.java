package alert;

/**
 * One alert as the alerts server sends it.
 */
public class AlertItem {
    public String title;
    public String message;
    public String link;
    public String dated;
}
