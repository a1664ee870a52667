/*
 * Checks the ids in every nested class of R: each field's top byte must be 0x7f, all fields of one
 * class share the next byte, no two classes share it, and no id repeats anywhere.
 */
package com.pritavo.books11141;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsKeepPackageTypeAndUniqueness() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static field; a non-static or non-int field makes it throw.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's byte, e.g. 0x7f030001 gives 0x03.
                    typeByte = (id >> 16) & 0xff;
                    // put returns the class that already held this byte, or null if none did.
                    String owner = typeOwners.put(typeByte, type.getSimpleName());
                    assertTrue(name + " shares its type with " + owner, owner == null);
                }
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
    }
}
