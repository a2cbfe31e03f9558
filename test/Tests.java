import b4x.example.FirstLib;

// One short check for each job; the last line counts them, and a failed check makes the exit code 1.
public class Tests {
	static int passed, failed;

	static void check(String job, boolean ok) {
		if (ok) passed++;
		else {
			failed++;
			System.out.println("FAILED: " + job);
		}
	}

	public static void main(String[] args) throws Exception {
		FirstLib lib = new FirstLib();
		check("add", lib.add(7, 8) == 15 && lib.add(Integer.MAX_VALUE, 1) == Integer.MIN_VALUE);
		System.out.println(passed + " passed, " + failed + " failed");
		System.exit(failed > 0 ? 1 : 0);
	}
}
