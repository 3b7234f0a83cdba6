package unnamed;

public final class CommonStringIds {
    public static final int ok = R.string.ok;
    public static final int confirm = R.string.confirm;
}
