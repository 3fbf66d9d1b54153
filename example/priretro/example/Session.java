/*
 * Plays a script of player actions against the mod: ModLoader.start runs its entrypoints, then a
 * new player is set on the one client so that frames draw the HUD. Each line is split on
 * whitespace and sent, by its first word, to the client, the player's inventory or the item
 * registry. The shot action renders its own frame, saves it as a PNG and prints the strings drawn
 * in it.
 */
package priretro.example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

/** Loads the mod into the stand-in host and plays a player's session from a file, one action a line. */
public final class Session {

    public static void main(String[] args) throws Exception {
        ModLoader.start();
        class_310 client = class_310.method_1551();
        class_1657 player = new class_1657();
        client.field_1724 = player;
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "give" -> {
                    class_1792 item = class_7923.field_41178.get(w[1]);
                    if (item == null) {
                        // An id not yet known is registered on first use, as a class_1747 when the
                        // fourth word is block, so later lines find the same item.
                        item = class_7923.field_41178.register(w[1],
                                w.length > 3 && w[3].equals("block") ? new class_1747() : new class_1792());
                    }
                    // Fills empty slots with stacks of at most 64: give stone 100 takes two slots,
                    // one of 64 and one of 36.
                    player.method_31548().give(item, Integer.parseInt(w[2]));
                }
                case "hold" -> player.method_31548().selectedSlot = Integer.parseInt(w[1]);
                case "fly" -> player.gliding = w[1].equals("on");
                case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "tick" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) client.tick();
                }
                case "key" -> client.key(Integer.parseInt(w[1]));
                // Takes the raw line after the word type, so spaces inside the text are kept,
                // which splitting into w would lose.
                case "type" -> client.type(line.substring(4).strip());
                case "move" -> client.move(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                // With no third number the button is 0, the left button.
                case "click" -> client.click(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                        w.length > 3 ? Integer.parseInt(w[3]) : 0);
                case "scroll" -> client.scroll(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                        Double.parseDouble(w[3]));
                case "shot" -> {
                    class_332 frame = client.frame();
                    File file = new File(w[1]);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    ImageIO.write(frame.image, "png", file);
                    System.out.println("shot " + w[1] + ": " + String.join(" | ", frame.drawn));
                    // Skips the frame below, since this action has already rendered one.
                    continue;
                }
                default -> System.out.println("unknown action: " + line);
            }
            // The game draws frames between the player's actions: what a click or a key finds was drawn.
            client.frame();
        }
    }
}
