// The start's session (stubs/start runs it; surefire's default includes leave it out of the tests):
// starts the app from its launcher on a Phone and runs each line of the file or FIFO that the system
// property host.input names as a command, printing what the person sees. Between commands the
// phone's clock goes on with the real one. Ends on quit or at the input's end.
package host;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostSession {

    @Test
    public void run() throws Exception {
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(
                        new FileInputStream(System.getProperty("host.input")), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) lines.add(line);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                lines.add("quit");
            }
        });
        reader.setDaemon(true);
        reader.start();
        Phone phone = new Phone();
        try {
            System.out.println("server " + phone.server.url() + "\n" + Phone.HELP);
            try {
                phone.launch();
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
            System.out.println(phone.show());
            for (String line; !(line = next(lines, phone)).trim().equals("quit"); ) {
                System.out.println("> " + line);
                try {
                    System.out.println(phone.run(line));
                } catch (Throwable e) {
                    if (e.getStackTrace()[0].getClassName().equals(Phone.class.getName())) {
                        System.out.println(e.getMessage());
                    } else {
                        e.printStackTrace(System.out);
                    }
                }
            }
        } finally {
            phone.close();
        }
    }

    /** Waits for the next line while the app runs on. */
    private static String next(BlockingQueue<String> lines, Phone phone) throws InterruptedException {
        String line;
        while ((line = lines.poll(100, MILLISECONDS)) == null) {
            try {
                phone.tick();
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
        }
        return line;
    }
}
