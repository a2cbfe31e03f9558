import b4x.example.FirstLib;

// Prints the sum of the two numbers given on the command line.
public class Example {
	public static void main(String[] args) {
		System.out.println(new FirstLib().add(Integer.parseInt(args[0]), Integer.parseInt(args[1])));
	}
}
