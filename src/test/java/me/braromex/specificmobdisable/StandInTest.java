package me.braromex.specificmobdisable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Runs the plugin inside the stand-in server, in the tests' server folder (the working directory), and reads what the
 * console prints.
 */
abstract class StandInTest {
    static final File CONFIG = new File("plugins/SpecificMobDisable/config.yml");

    Server server;
    private Console console;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final PrintStream standardOut = System.out;

    @BeforeEach
    void emptyServerFolder() throws IOException {
        // The next step deletes everything under the working directory, so it runs only inside the
        // folder named server.
        if (!new File("").getAbsoluteFile().getName().equals("server")) throw new IllegalStateException("Not in the tests' server folder");
        try (Stream<Path> paths = Files.walk(Path.of(""))) {
            // Reverse order deletes the files before their folders, and the empty path, the folder
            // itself, is skipped so that it survives.
            paths.filter(path -> !path.toString().isEmpty()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        // Autoflush puts every print in the buffer before the helpers read its size.
        System.setOut(new PrintStream(output, true));
    }

    @AfterEach
    void stopServer() throws IOException {
        if (server != null) server.shutdown();
        System.setOut(standardOut);
    }

    /** Starts the server with these worlds and the plugin from the build's classes, as it loads a jar. */
    String start(String... worlds) throws Exception {
        // Only output printed after this offset is returned, e.g. the plugin's enable message.
        int start = output.size();
        server = new Server(worlds);
        // The plugin comes from the compiled classes folder; start() then also loads any jars in
        // plugins/.
        server.getPluginManager().loadPlugin(new File("../classes"));
        server.start();
        console = new Console(server);
        settle();
        return output.toString().substring(start);
    }

    /** Shuts the server down and returns what it printed. */
    String stop() throws IOException {
        int start = output.size();
        server.shutdown();
        // Cleared so that stopServer does not shut the server down a second time after the test.
        server = null;
        return output.toString().substring(start);
    }

    /** Writes the plugin's config.yml, e.g. before the start. */
    static void writeConfig(String yaml) throws IOException {
        // The folder is recreated, because each test starts from an empty server folder.
        CONFIG.getParentFile().mkdirs();
        Files.writeString(CONFIG.toPath(), yaml);
    }

    /** Reads the spawn reasons that the plugin saved at its last stop. */
    static String savedSpawnReasons() throws IOException {
        try (GZIPInputStream stream = new GZIPInputStream(new FileInputStream("plugins/SpecificMobDisable/WorkDir/SpawnReasons.json.gzip"))) {
            return new String(stream.readAllBytes());
        }
    }

    static List<String> mobsDisabled() {
        return YamlConfiguration.loadConfiguration(CONFIG).getStringList("MobsDisabled");
    }

    /** Runs console lines one by one, each followed by its async work and a tick, and returns what they printed. */
    String run(String... lines) throws Exception {
        int start = output.size();
        for (String line : lines) {
            console.handle(line);
            settle();
        }
        return output.toString().substring(start);
    }

    /** Summons through the console and returns the new entity's UUID, or null when the spawn was cancelled. */
    String summon(String typeWorldAndReason) throws Exception {
        String printed = run("summon " + typeWorldAndReason).trim();
        // The UUID is the last word of the "Summoned" line; any other reply means the spawn was
        // cancelled.
        return printed.startsWith("Summoned") ? printed.substring(printed.lastIndexOf(' ') + 1) : null;
    }

    /** Force-summons as a player and returns the UUID of the entity that appeared. */
    String forceSummon(String player, String mob) throws Exception {
        String before = run("entities");
        String after = run("@" + player + " /smd fs " + mob, "entities");
        // The new entity is the line, absent before, that has the upper-case type between spaces;
        // its last word is the UUID. orElseThrow fails the test when nothing appeared.
        return after.lines().filter(line -> line.contains(" " + mob.toUpperCase() + " ") && !before.contains(line)).findFirst().orElseThrow().replaceAll(".* ", "");
    }

    boolean exists(String uuid) throws Exception {
        return run("entities").contains(uuid);
    }

    void ticks(int count) throws Exception {
        for (int tick = 0; tick < count; tick++) server.getScheduler().tick();
        settle();
    }

    private void settle() throws Exception {
        // Async work is awaited first, so that tasks it scheduled run in the tick; the second wait
        // covers async tasks started by that tick.
        server.getScheduler().awaitAsync();
        server.getScheduler().tick();
        server.getScheduler().awaitAsync();
    }
}
