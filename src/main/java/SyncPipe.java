import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// copia tutto quello che esce da un processo (ffmpeg) su uno stream nostro
public class SyncPipe implements Runnable {
	private InputStream entrata;
	private OutputStream uscita;

	public SyncPipe(InputStream entrata, OutputStream uscita) {
		this.entrata = entrata;
		this.uscita = uscita;
	}

	@Override
	public void run() {
		try {
			entrata.transferTo(uscita);
			uscita.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
