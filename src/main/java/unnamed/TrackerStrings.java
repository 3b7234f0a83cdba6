package unnamed;

public final class TrackerStrings {
    public static final int app_tracker = R.xml.app_tracker;
}
