package model;

/**
 * One background of the drip editor: its key (which names its thumbnail asset), where its image
 * is, and how it is placed. A locked item is shown dimmed and takes no colour.
 */
public class BrushItem {
    public String key;
    public String path;
    public boolean locked;
    public boolean mirrored;
    public boolean centered;
    public boolean flipped;

    public BrushItem(String key, String path) {
        this.key = key;
        this.path = path;
    }

    public BrushItem(String key, String path, boolean locked) {
        this(key, path);
        this.locked = locked;
    }

    public BrushItem(String key, String path, boolean mirrored, boolean centered, boolean flipped) {
        this(key, path);
        this.mirrored = mirrored;
        this.centered = centered;
        this.flipped = flipped;
    }
}
