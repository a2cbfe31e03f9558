/*
 * Runs ordered checks of FirstLib.add and the BASS wrapper on one tone.wav stream, tallying them
 * in shared counters via check; later expectations depend on earlier reads.
 */
import b4x.example.FirstLib;
import static com.un4seen.bass.BASSWrapper.*;

// tone.wav: 2 channels at 8000 Hz, the sample bytes 1 to 16
public class Tests {
	static int passed, failed;

	static void check(String job, boolean ok) {
		if (ok) passed++;
		else System.out.println("FAILED " + ++failed + ": " + job);
	}

	public static void main(String[] args) {
		// MAX_VALUE plus 1 must wrap to MIN_VALUE.
		check("add", new FirstLib().add(7, 8) == 15 && new FirstLib().add(Integer.MAX_VALUE, 1) == Integer.MIN_VALUE);
		BASS_Init(-1, 44100, 0);
		int h = BASS_StreamCreateFile("test/tone.wav", 0, 0, 0);
		var log = new StringBuilder();
		// Logs handle, first buffer byte and byte count run together, then whether user came back.
		int e = BASS_Encode_Start(h, "", 0, (x, c, buffer, n, user) -> log.append(x + " " + buffer[0] + n + (user == log)), log);
		BASS_ChannelSetSync(h, 0, 12, (x, c, data, user) -> log.append(" sync" + (user == log)), log);
		var info = new BASS_CHANNELINFO();
		var b = new byte[9];
		// From position 10, a 2-byte read gets 11 and 12, logging 112; a 9-byte read gets only 13
		// to 16, logging 134.
		check("play", BASS_ChannelGetInfo(h, info) && info.freq == 8000 && info.chans == 2 && BASS_ChannelPlay(h, false) && BASS_ChannelGetLevel(h) == 0x04030201 && BASS_ChannelSetPosition(h, 10, 0)
			&& BASS_ChannelGetData(h, b, 2) && BASS_ChannelGetData(h, b, 9) && b[3] == 16 && BASS_ChannelGetPosition(h, 0) == 16 && !BASS_ChannelGetData(h, b, 9));
		check("callbacks", log.toString().equals(e + " 112true" + e + " 134true synctrue"));
		var v = new float[1];
		check("attributes", BASS_ChannelSlideAttribute(h, 2, 0, 50) && BASS_ChannelIsSliding(h, 2) && BASS_ChannelGetAttribute(h, 1, v) && v[0] == 8000
			&& BASS_ChannelSetDevice(h, 2) && BASS_ChannelGetDevice(h) == 2 && BASS_FX_TempoSet(h = BASS_FX_TempoCreate(h, 0), 20) && BASS_FX_TempoGet(h, v) && v[0] == 20);
		check("cast", BASS_Encode_CastInit(e, "", "", "", "", "", "", "", "", 128, true) && BASS_Encode_Stop(e) && !BASS_Encode_CastSetTitle(e, "", ""));
		System.out.println(passed + " passed, " + failed + " failed");
		// Exit status is the failure count.
		System.exit(failed);
	}
}
