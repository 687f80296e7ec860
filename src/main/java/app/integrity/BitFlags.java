/*
 * Keeps a byte array of flags loaded from an InstallIdStore, sets or clears single bits in it, and
 * saves the whole array back to the store. writeBit and writeFlag save after every change, while
 * setBit and clearBit change memory only until commit is called.
 */
package app.integrity;

public class BitFlags {
    public final byte[] bits;
    public final InstallIdStore storage;

    public BitFlags(InstallIdStore storage) {
        this.storage = storage;
        bits = storage.loadBytes();
    }

    public final void setBit(int index, int bit) {
        // The index must lie inside the loaded array, and bit must be 0 to 7 to touch that byte;
        // for example, bit 3 ORs in 0x08.
        bits[index] = (byte) (bits[index] | (1 << bit));
    }

    public final void clearBit(int index, int bit) {
        bits[index] = (byte) (bits[index] & ~(1 << bit));
    }

    public final void commit() {
        storage.saveBytes(bits);
    }

    public final void writeBit(int index, int bit, boolean value) {
        if (value) {
            setBit(index, bit);
        } else {
            clearBit(index, bit);
        }
        commit();
    }

    public void writeFlag(FlagWriter.FlagKeys key, boolean value) {
        writeBit(key.index, key.bit, value);
    }
}
