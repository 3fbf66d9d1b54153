/*
 * Starts the mod loader and checks the initialization message printed to System.out. It then
 * presses keys on the client to check that O, not P, reaches the menu binding.
 */
package priretro.priretro.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_310;

class LoadingTest {

    @Test
    void loaderRunsBothEntrypointsAndBindsO() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ModLoader.start();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Priretro initialized!"));

        // 80 is P in GLFW codes and leaves the binding untouched. 79, O, adds one press, which
        // method_1436 takes once.
        class_310.method_1551().key(80);
        assertFalse(PriretroClient.openMenuKey.method_1436());
        class_310.method_1551().key(79);
        assertTrue(PriretroClient.openMenuKey.method_1436());
        assertFalse(PriretroClient.openMenuKey.method_1436());
    }
}
