/*
 * Saves a single byte block in record 1 of a named RMS store. A reading instance loads that record
 * into a memory stream once, when it is opened. A writing instance collects output in memory, and
 * nothing reaches the store until close copies the bytes into record 1.
 */
package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Data kept in the first record of an RMS record store.
 */
public final class DataStore {

    private final String name;
    private DataInputStream input = null;
    private ByteArrayOutputStream bytes = null;
    private DataOutputStream output = null;

    private DataStore(String name) {
        this.name = name;
    }

    public static DataStore openForReading(String name) {
        DataStore store = new DataStore(name);
        try {
            // Passing false means the store is not created; a missing store raises
            // RecordStoreException, which is caught so input stays null.
            RecordStore records = RecordStore.openRecordStore(name, false);
            // An empty store also leaves input null, so callers must check getInputStream for null
            // before reading.
            if (records.getNumRecords() > 0) {
                store.input = new DataInputStream(new ByteArrayInputStream(records.getRecord(1)));
            }
            records.closeRecordStore();
        } catch (RecordStoreException exception) {
            // nothing stored yet
        }
        return store;
    }

    public static DataStore openForWriting(String name) {
        DataStore store = new DataStore(name);
        // Output is buffered in memory only; it is lost unless close is called.
        store.bytes = new ByteArrayOutputStream();
        store.output = new DataOutputStream(store.bytes);
        return store;
    }

    /*
     * The stored data, or null when nothing is stored.
     */
    public DataInputStream getInputStream() {
        return input;
    }

    public DataOutputStream getOutputStream() {
        return output;
    }

    /*
     * Writes what was written to the output into the record.
     */
    public void close() throws IOException {
        // Instances made by openForReading have no output, so close does nothing for them.
        if (output == null) {
            return;
        }
        output.flush();
        byte[] data = bytes.toByteArray();
        try {
            RecordStore records = RecordStore.openRecordStore(name, true);
            // The first save adds the record, which gets ID 1 in a fresh store; later saves
            // overwrite record 1 in place.
            if (records.getNumRecords() == 0) {
                records.addRecord(data, 0, data.length);
            } else {
                records.setRecord(1, data, 0, data.length);
            }
            records.closeRecordStore();
        } catch (RecordStoreException exception) {
            // Only the message is carried over into the IOException.
            throw new IOException(exception.getMessage());
        }
    }
}
