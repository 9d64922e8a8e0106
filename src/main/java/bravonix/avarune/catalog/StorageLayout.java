/*
 * Grid sizes for container screens, with pixel dimensions derived from 18-pixel slots.
 */
package bravonix.avarune.catalog;

import java.util.Locale;

public enum StorageLayout {
    SKULL(3, 3), STRONGBOX(5, 3), CHEST(9, 3), WARDROBE(7, 6), COMPRESSOR(13, 4),
    KEY_RING(7, 2), POUCH(3, 3);

    public final int columns, rows, slots;
    StorageLayout(int columns, int rows) { this.columns = columns; this.rows = rows; slots = columns * rows; }
    public String path() { return name().toLowerCase(Locale.ROOT); }
    /**
     * Example for COMPRESSOR: the width is max(176, 13·18+16) = 250 and storageX is (250−234)/2 =
     * 8. inventoryY is 36+4·18 = 108 and the height is 198. Narrow grids keep the width of 176.
     */
    public int width() { return Math.max(176, columns * 18 + 16); }
    public int storageX() { return (width() - columns * 18) / 2; }
    public int inventoryY() { return 36 + rows * 18; }
    public int height() { return inventoryY() + 90; }
}
