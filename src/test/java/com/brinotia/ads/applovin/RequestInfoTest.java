/*
 * Checks the toString of the AppLovin request info classes. Every value set through a setter must
 * appear under the setter's name in snake case. Fields that no setter touches keep their fixed or
 * empty values.
 */
package com.brinotia.ads.applovin;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class RequestInfoTest {

    /** setTzOffset writes tz_offset, shown as tz_offset='value'. */
    private static void assertEverySetFieldShowsUnderItsName(Object info) throws Exception {
        // Every public method whose name starts with set is called with one String argument naming
        // it, so each field's value shows which setter wrote it.
        for (Method setter : info.getClass().getMethods()) {
            if (setter.getName().startsWith("set")) {
                setter.invoke(info, "value of " + setter.getName());
            }
        }
        String text = info.toString();
        for (Method setter : info.getClass().getMethods()) {
            if (setter.getName().startsWith("set")) {
                // Drops "set" and puts an underscore before each capital that follows another
                // character: setTzOffset gives TzOffset, then Tz_Offset, then tz_offset.
                String field = setter.getName().substring(3).replaceAll("(.)([A-Z])", "$1_$2").toLowerCase();
                // A field counts only where a field begins, right after the opening brace or after
                // a comma and space.
                assertTrue(field + " in " + text, text.contains(", " + field + "='value of " + setter.getName() + "'")
                        || text.contains("{" + field + "='value of " + setter.getName() + "'"));
            }
        }
    }

    @Test
    public void loadInfoShowsEverySetFieldAndTheFixedOnes() throws Exception {
        LoadAInfo info = new LoadAInfo();
        assertTrue(info.toString().startsWith("Load_A_Info{v4='null', api_did='null'"));

        assertEverySetFieldShowsUnderItsName(info);

        String text = info.toString();
        assertTrue(text.contains(", format='json', adns='null',"));
        assertTrue(text.contains(", platform='android',"));
        assertTrue(text.contains(", build='116',"));
        assertTrue(text.contains(", sdk_version='null',"));
    }

    @Test
    public void showInfoShowsEverySetFieldAndLeavesTheRestEmpty() throws Exception {
        ShowDInfo info = new ShowDInfo();

        assertEverySetFieldShowsUnderItsName(info);

        String text = info.toString();
        assertTrue(text, text.startsWith("Show_D_Info{device_token='', sc='value of setSc',"));
        assertTrue(text, text.endsWith(", clcode='', zone_id='', prod_aUrl='', flyerUrl=''}"));
    }
}
