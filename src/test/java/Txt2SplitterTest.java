/*
 * Writes a silencedetect-style log to ris.txt, runs Txt2Splitter.main in mode durata, then checks
 * splitter.txt and the totals SoloDurata reads from it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.HeadlessException;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Txt2SplitterTest {
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	// il log di ffmpeg 5.1 per 10 s con un tono da 2 a 4 s e da 6 a 8 s
	private File durata() throws Exception {
		File dir = cartella.getRoot();
		String sd = "[silencedetect @ 0x56185eca4840] silence_";
		Files.writeString(new File(dir, "ris.txt").toPath(), "ffmpeg version 5.1\nframe=1 time=00:00:00.09\r"
				+ sd + "start: 0\n" + sd + "end: 2.00002 | silence_duration: 2.00002\n" + sd + "start: 4.00018\n"
				+ sd + "end: 6.00002 | silence_duration: 1.99984\n" + sd + "start: 8\n"
				+ sd + "end: 10.0078 | silence_duration: 2.0078\n");
		// The run is expected to throw HeadlessException; splitter.txt is read afterwards, so it
		// must be written before that point.
		assertThrows(HeadlessException.class,
				() -> Txt2Splitter.main(new String[] { "a.mp4,0.5," + dir + ",ultrafast,durata" }));
		return dir;
	}

	@Test
	public void intervalli() throws Exception {
		String splitter = Files.readString(new File(durata(), "splitter.txt").toPath());
		// Silence end 2.00002 minus 0.5 gives 1.500, silence start 4.00018 plus 0.5 gives 4.500,
		// and 10.0078 minus 0.5 truncates to 9.507, with no end.
		assertEquals("00:00:01.500-00:00:04.500\n00:00:05.500-00:00:08.5\n00:00:09.507-", splitter);
	}

	@Test
	public void soloDurata() throws Exception {
		File dir = durata();
		SoloDurata tmp = new SoloDurata();
		tmp.run();
		// 3.0 plus 3.0; the last line, which has no end, adds nothing.
		assertEquals("6.0", tmp.ris);
		// un primo tempo da solo conta da zero
		Files.writeString(new File(dir, "splitter.txt").toPath(), "00:00:03.5\n00:00:04.500-00:00:07.5\n");
		tmp.run();
		// 3.5 counted from zero plus 3.0.
		assertEquals("6.5", tmp.ris);
	}
}
