/*
 * Reads two boolean switches from config/veltalia.toml the first time either accessor is called,
 * and keeps them in static fields for every later call. Both public accessors take the class lock
 * and call load, which runs its body only once. If the file is missing, load writes the template
 * and keeps the field defaults. Otherwise each line is stripped of its # comment and split at the
 * first '=', and known keys are parsed as booleans. An I/O failure is logged, and whatever values
 * were set before it are kept.
 */
package veltalia;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Minimal {@code key = value} config, read on first use - while Mixin is still deciding which
 * patches get applied. Writes a commented template when the file does not exist yet.
 */
public final class NelConfig {

    private static final Logger LOGGER = LogManager.getLogger(VeltaLia.MOD_ID);
    private static final Path FILE = Paths.get("config", "veltalia.toml");
    private static final String TEMPLATE = String.join(System.lineSeparator(),
            "# No Enchant Limits",
            "# These options decide which patches get applied, so changes need a game restart.",
            "",
            "# Let every enchantment coexist with every other one - in the enchanting table, on the",
            "# anvil and on enchanted books.",
            "# An enchantment stays incompatible with itself. Vanilla depends on that to stop the",
            "# enchanting table from rolling the same enchantment onto one item twice, which would",
            "# write duplicate entries into the item Enchantments tag.",
            "removeCompatibilityLimits = true",
            "",
            "# Remove the anvil 40 level \"Too Expensive!\" cap.",
            "# Anvil cost doubles with every operation, so stacking six or seven enchantments onto",
            "# one item hits the vanilla cap no matter what - without this the mod runs out of road",
            "# right where it starts being useful.",
            "# Skipped automatically when Apotheosis is installed: it rewrites the same code and the",
            "# two patches cannot both apply.",
            "removeAnvilCostLimit = true",
            "");
    /**
     * Guards load so the file is touched at most once per run, even if reading failed.
     */
    private static boolean loaded;
    private static boolean removeCompatibilityLimits = true;
    private static boolean removeAnvilCostLimit = true;

    private NelConfig() {
    }

    /**
     * Being synchronized on the class lets concurrent first callers trigger only one load. load
     * itself has no lock and depends on being reached through these accessors.
     */
    public static synchronized boolean removeCompatibilityLimits() {
        load();
        return removeCompatibilityLimits;
    }

    public static synchronized boolean removeAnvilCostLimit() {
        load();
        return removeAnvilCostLimit;
    }

    private static void load() {
        if (loaded) {
            return;
        }
        // This is set before any I/O, so an IOException does not cause a retry on the next call.
        loaded = true;

        try {
            if (Files.notExists(FILE)) {
                Path parent = FILE.getParent();
                if (parent != null) {
                    Files.createDirectories(parent);
                }
                // No parse follows because the template's values match the field initialisers, so
                // the defaults already hold.
                Files.write(FILE, TEMPLATE.getBytes(StandardCharsets.UTF_8));
                return;
            }

            List<String> lines = Files.readAllLines(FILE, StandardCharsets.UTF_8);
            for (String raw : lines) {
                // Everything from the first '#' is dropped, even inside a value:
                // "removeAnvilCostLimit = false # off" becomes "removeAnvilCostLimit = false".
                int comment = raw.indexOf('#');
                String line = (comment < 0 ? raw : raw.substring(0, comment)).trim();
                int eq = line.indexOf('=');
                // Lines without '=' are skipped: blank lines, comment-only lines and anything like
                // a section header.
                if (eq < 0) {
                    continue;
                }

                // The split is at the first '=' only, so "a = b = c" gives key "a" and value "b =
                // c".
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();

                // A key that appears twice takes the value of its last line.
                switch (key) {
                    case "removeCompatibilityLimits" -> removeCompatibilityLimits = parseBoolean(key, value);
                    case "removeAnvilCostLimit" -> removeAnvilCostLimit = parseBoolean(key, value);
                    default -> LOGGER.warn("Unknown option '{}' in {}", key, FILE);
                }
            }
        } catch (IOException e) {
            LOGGER.error("Could not read {}, falling back to defaults", FILE, e);
        }
    }

    /**
     * Matching ignores case, so "TRUE" and "False" are accepted. Any other value, including an
     * empty one, falls back to true with a warning.
     */
    private static boolean parseBoolean(String key, String value) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        LOGGER.warn("Option '{}' is '{}', expected true or false - using true", key, value);
        return true;
    }
}
