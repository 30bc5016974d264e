/*
 * Checks the time formats: 59 s shows as "59s" and 60 as "1m0s"; a record of 3599 shows as
 * "59m59s", while 3665 adds to the total of 60 to make 3725, "1h2m5s".
 */
package com.obritia.typingdead;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameSaveTest {

    @Test
    public void timesAreShownInSecondsMinutesAndHours() {
        GameSave save = new GameSave();
        save.setNewSecondsRecord(59);
        save.increaseTotalSeconds(60);
        assertEquals("59s", save.getSecondsRecordString());
        assertEquals("1m0s", save.getTotalSecondsString());

        save.setNewSecondsRecord(3599);
        save.increaseTotalSeconds(3665);
        assertEquals("59m59s", save.getSecondsRecordString());
        assertEquals("1h2m5s", save.getTotalSecondsString());
    }
}
