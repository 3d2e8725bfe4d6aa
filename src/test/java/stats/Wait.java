package stats;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

/** Waits for what the stats client does on its own threads. */
public final class Wait {
	public static void until(BooleanSupplier done) {
		// The condition is checked at least once before the 15 s deadline, then every 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The first record posted to path that holds each part. */
	public static String record(String path, String... parts) {
		// An array, so the lambda can hand the match out.
		String[] found = new String[1];
		until(() -> {
			for (String r : StatsServer.RECORDS) {
				// Path plus a space, so a path never matches a longer one that begins with it.
				boolean all = r.startsWith(path + " ");
				for (String p : parts) {
					all &= r.contains(p);
				}
				if (all) {
					found[0] = r;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}
