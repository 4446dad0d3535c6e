package host;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.talteno.phone.R;
import com.talteno.phone.ui.blesports.BleSportsResultActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The walk from the start on the host's phone of 360 by 740 dp (phone-walk.steps), each click a touch at the
 * control's centre: a control that is 0 px, off the screen or not reached by the touch stops it.
 */
public class PhoneWalkTest extends AppHost {

    @BeforeClass
    public static void loadRecords() throws Exception {
        server.load(new File("src/test/java/host/walk-data.json"));
    }

    @Override
    protected List<String> steps() throws Exception {
        return Files.readAllLines(new File("src/test/java/host/phone-walk.steps").toPath(), StandardCharsets.UTF_8);
    }

    @Test
    @Override
    public void run() throws Exception {
        super.run();

        assertEquals(BleSportsResultActivity.class, top().getClass());
        assertEquals("15.4", ((TextView) top().findViewById(R.id.tv_distance_value)).getText().toString());
    }
}
