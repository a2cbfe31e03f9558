/*
 * Prints the sum of two integer arguments, then, if a file path follows, plays that file through
 * BASS and reports its rate, channel count and final position.
 */
import b4x.example.FirstLib;
import static com.un4seen.bass.BASSWrapper.*;

public class Example {
	public static void main(String[] args) {
		System.out.println(new FirstLib().add(Integer.parseInt(args[0]), Integer.parseInt(args[1])));
		if (args.length < 3) return;
		BASS_Init(-1, 44100, 0);
		int h = BASS_StreamCreateFile(args[2], 0, 0, 0);
		var info = new BASS_CHANNELINFO();
		BASS_ChannelGetInfo(h, info);
		BASS_ChannelPlay(h, false);
		while (BASS_ChannelGetData(h, new byte[4096], 4096));
		System.out.println(info.freq + " Hz, " + info.chans + " channels, " + BASS_ChannelGetPosition(h, 0) + " bytes");
	}
}
