/*
 * Keeps three integers, the db value, the unlocked level and the best score, as text in three
 * separate record stores. A read gives 0 when its store is empty, cannot be opened or holds no
 * number, and write errors are dropped.
 */
package LanviVio;

import javax.microedition.rms.RecordStore;

// each value is the first record of a record store of its own
public class database {

	int READ_db() {
		return read("db");
	}

	void INSERT_db(String s) {
		write("db", s);
	}

	int READ_LEVEL() {
		return read("level");
	}

	void INSERT_LEVEL(String s) {
		write("level", s);
	}

	void Updat_Level(String s) {
		write("level", s);
	}

	int READ_Score() {
		return read("score");
	}

	void INSERT_Score(String s) {
		write("score", s);
	}

	void Updat_Score(String s) {
		write("score", s);
	}

	private int read(String name) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			// Record ids start at 1, so each store's single value is record 1.
			String s = rs.getNumRecords() == 0 ? "0" : new String(rs.getRecord(1));
			rs.closeRecordStore();
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private void write(String name, String s) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			byte[] b = s.getBytes();
			// The first write adds record 1, and later writes overwrite it, so a store never holds
			// more than one record.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(b, 0, b.length);
			} else {
				rs.setRecord(1, b, 0, b.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
