/*
 * Fabric common entry point; on initialization it only prints one line to standard output.
 */
package priretro.priretro;

import net.fabricmc.api.ModInitializer;

public class Priretro implements ModInitializer {
    @Override
    public void onInitialize() {
        System.out.println("Priretro initialized!");
    }
}
