/*
 * Starts the sample quiz player activity under Robolectric and checks the event it prints to
 * standard output. The test checks the event name and sender, the container view, and the question
 * and the user answer as JSON. Output is captured only around setup and echoed afterwards, so the
 * assertions read exactly what setup printed.
 */
package com.nd.ele.android.exp.main.sample;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainSampleQuizPlayerViewActivityTest {

    @Test
    public void startRaisesShowQuizPlayerViewWithContainerAndQtiPair() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Robolectric.buildActivity(MainSampleQuizPlayerViewActivity.class).setup();
        } finally {
            // Restored in finally so that a failing setup does not leave later tests writing into
            // the buffer.
            System.setOut(out);
        }
        String event = log.toString();
        // Echoes the captured text to the real output so that it stays visible in the test log.
        System.out.print(event);
        assertTrue(event.startsWith("AppFactory event show_quiz_player_view from MainSampleQuizPlayerViewActivity"));
        assertTrue(event.contains("fl_container=android.widget.FrameLayout{"));
        assertTrue(event.contains("app:id/fl_container}"));
        assertTrue(event.contains("question={\"@class\":\"com.nd.elearning.sdk.resource.gateway.v5.bean.question.QuestionVo\""));
        assertTrue(event.contains("user_answer={\"id\":\"e20e4b8b-dea5-428e-8c74-7f4e244158cc\""));
    }
}
