package metrics;

/** Loads a native library by name and says whether it is there. */
public class NativeLibraries {
    public static boolean load(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
