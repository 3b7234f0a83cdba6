package unnamed;

public final class ValidationStringIds {
    public static final int invalid_nid = R.string.invalid_nid;
}
