/*
 * Builds a 10 s test clip with ffmpeg and writes its silencedetect log to ris.txt. It then runs
 * Txt2Splitter.main in the given mode and checks each resulting piece's codec and length with
 * ffprobe. Before checking, taglia waits for any threads and child processes the run left behind,
 * and it collects their uncaught exceptions through the default handler.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApriFileTest {
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();
	private Throwable errore;

	/**
	 * With err null, stderr is merged into the returned text; otherwise it goes to that file,
	 * which is how the silencedetect log lands in ris.txt.
	 */
	private static String esegui(File dir, File err, String... comando) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(comando).directory(dir);
		Process p = (err == null ? pb.redirectErrorStream(true) : pb.redirectError(err)).start();
		String uscita = new String(p.getInputStream().readAllBytes());
		// The command's output is the failure message, so a non-zero exit shows what ffmpeg or
		// ffprobe printed.
		assertEquals(uscita, 0, p.waitFor());
		return uscita;
	}

	// taglia un video mpeg4 di 10 s con un tono fino a 4 s e da 6 a 8 s
	private void taglia(String modo, String codec) throws Exception {
		File dir = cartella.getRoot();
		esegui(dir, null, "ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=d=10:s=160x120:r=25", "-f", "lavfi",
				"-i", "aevalsrc=sin(880*PI*t)*(between(t\\,0\\,4)+between(t\\,6\\,8)):d=10", "-c:v", "mpeg4", "-g", "5",
				"a.b.mp4");
		esegui(dir, new File(dir, "ris.txt"), "ffmpeg", "-i", "a.b.mp4", "-af", "silencedetect=noise=-30dB:d=0.5", "-f",
				"null", "-");
		// Snapshot of the threads that exist before the run, so that only threads started by main
		// are joined below.
		Set<Thread> prima = Thread.getAllStackTraces().keySet();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errore = e);
		Txt2Splitter.main(new String[] { "a.b.mp4,0.5," + dir + ",ultrafast," + modo });
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!prima.contains(t)) {
				t.join(60000);
			}
		}
		ProcessHandle.current().descendants().forEach(p -> p.onExit().join());
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(errore);
		// il primo tratto parte da zero
		for (String atteso : new String[] { "00_00_00.000 4.5", "00_00_05.500 3.0" }) {
			String[] pezzo = esegui(dir, null, "ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
					"stream=codec_name:format=duration", "-of", "csv=p=0", "UNION_FOLDER/" + atteso.split(" ")[0] + ".mp4")
					.split("\n");
			assertEquals(codec, pezzo[0]);
			assertEquals(Double.parseDouble(atteso.split(" ")[1]), Double.parseDouble(pezzo[1]), 0.25);
		}
	}

	@Test
	public void rapido() throws Exception {
		// The mode rapido is expected to keep the source's mpeg4 stream, while ultrafast is
		// expected to yield h264.
		taglia("rapido", "mpeg4");
	}

	@Test
	public void ricodificato() throws Exception {
		taglia("ultrafast", "h264");
	}
}
