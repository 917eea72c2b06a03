package me.braromex.specificmobdisable.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Passes the plugin command to every registered Command and offers a closest match when none
 * claims it.
 */
public class CommandHandler implements CommandExecutor, org.bukkit.command.TabCompleter {

    List<Command> commands = new ArrayList<>();
    List<TabCompleter> tabCompleters = new ArrayList<>();
    JavaPlugin mainGetter;

    public CommandHandler(JavaPlugin plugin){

        mainGetter = plugin;
    }

    @Override
    public boolean onCommand(@Nonnull CommandSender commandSender, @Nonnull org.bukkit.command.Command cmd, @Nonnull String label, @Nonnull String[] args) {

        boolean returnValue = false;
        // Rebuilds "name arg1 arg2" so every Command sees the command name as args[0].
        StringBuilder commandArguments = new StringBuilder();
        commandArguments.append(cmd.getName());

        for(String arg : args){
            commandArguments.append(" ").append(arg);
        }

        // Every Command is tried, not just the first match. Each gets a freshly parsed array, so
        // one cannot change what the next one sees.
        for(Command command : commands){
            if(command.onCommand(commandSender, CommandArguments.parseCommandArguments(commandArguments.toString()))){
                returnValue = true;
            }
        }

        if(!returnValue){

            // With no sub command there is nothing to compare, so only the generic error is sent.
            if(args.length == 0 || !giveCommandSuggestion(commandSender, args[0])) {
                PluginMessenger.sendErrorMessage(commandSender, "That is an unknown sub command."
                        + " Enter the command " + ChatColor.WHITE + "'/help specificmobdisable' "
                        + ChatColor.RED + " to see a list of commands.");
            }
        }

        return returnValue;
    }

    /**
     * giveCommandSuggestion suggests a command if a command is entered incorrectly.
     * Every known command gets a score for how closely it matches what was typed, and the command(s) with the highest
     * score are suggested.
     *
     * @param commandSender    The CommandSender that typed the incorrect command
     * @param userCommand      The raw command from the CommandSender.
     * @return                 True if there was a suggested command given, false if a command was not found or given.
     */
    private boolean giveCommandSuggestion(CommandSender commandSender, String userCommand){

        /*
        Compare the userCommand with every command and store the resulting score of each command in a map.
         */
        HashMap<String, Integer> commandScores = calculateCommandScores(userCommand);

        /*
        This determines the highest score of all the commandChanceScores.
         */
        int highestScore = determineHighestScore(commandScores);

        /*
        Collect all commands that share the highest score.
        */
        List<String> assumedCommands = assumeCommands(commandScores, highestScore);

        // A single top scorer is suggested whatever its score. The score check below applies only
        // to ties.
        if(assumedCommands.size() == 1){

            /*
            Build the full command by prefixing the assumed sub command with a slash and the plugin's name.
             */
            String assumedCommand = "/" + SpecificMobDisable.getPluginRawName().toLowerCase() + " " + assumedCommands.get(0);

            if(commandSender instanceof Player){
                Player player = (Player)commandSender;
                // Players get a clickable suggestion; the console gets plain text.
                player.spigot().sendMessage(getAssumedCommandTextComponent(assumedCommand));
            }else PluginMessenger.sendErrorMessage(commandSender, "That is an unknown sub command."
                    + " Did you mean the command " + ChatColor.AQUA + assumedCommand + ChatColor.RED + "?");

            /*
            Return true because we found a command and suggested it.
             */
            return true;
        }

        /*
        No single command was found. Give no suggestion if nothing matched at all, if no command was found, or if
        three or more commands share the highest score.
        */
        if(highestScore <= 0 || assumedCommands.isEmpty() || assumedCommands.size() >= 3)return false;


        // Reached only when exactly two commands tie on a positive score.
        if(commandSender instanceof Player){
            Player player = (Player)commandSender;
            player.spigot().sendMessage(getAssumedCommandTextComponent(assumedCommands));
        }else{
            // The console cannot click, so the components are flattened to legacy text with color
            // codes.
            commandSender.sendMessage(getAssumedCommandTextComponent(assumedCommands).toLegacyText());
        }

        return true;
    }

    /**
     * This calculates all the scores for each command in the list and inputs it into a hashmap.
     * This value tells the command method how likely a command matched.
     */
    private HashMap<String, Integer> calculateCommandScores(String userCommand){

        // Example: "disablmob" against "disablemob". The prefix loop stops after appending the
        // mismatching "e" (length 7, +18). The contains loop also stops at length 7 (+12). Six
        // equal positions give +6, so the total is 36. An empty userCommand scores -5 for every
        // command.
        HashMap<String, Integer> commandChanceScores = new HashMap<>();

        for(String command : SpecificMobDisable.getCommands()){

            int score = 0;

            char[] userCommandChars = userCommand.toCharArray();
            char[] commandChars = command.toCharArray();

            StringBuilder index = new StringBuilder();

            String indexString;

            /*
            Grow the start of the command one character at a time for as long as the userCommand starts with it.
            */
            while(index.length() < userCommandChars.length && index.length() < commandChars.length){

                // The character that fails the check stays appended, so index is one longer than
                // the match unless a length limit ends the loop.
                index.append(commandChars[index.length()]);
                indexString = index.toString();

                if(userCommand.startsWith(indexString))continue;
                break;
            }

            /*
            The matched prefix length minus one, weighted by three.
            */
            score += (index.length() - 1) * 3;

            index = new StringBuilder();

            /*
            Grow the start of the command one character at a time for as long as the userCommand contains it.
            */
            while(index.length() < userCommandChars.length && index.length() < commandChars.length){

                index.append(commandChars[index.length()]);
                indexString = index.toString();

                if(userCommand.contains(indexString))continue;
                break;
            }

            /*
            The contained length minus one, weighted by two.
            */
            score += (index.length() - 1) * 2;

            for(int i = 0; i < commandChars.length && i < userCommandChars.length; i++){
                if(userCommandChars[i] != commandChars[i])continue;
                score++;
            }

            commandChanceScores.put(command, score);
        }

        return commandChanceScores;
    }

    /**
     * This returns the highest value Score of all the commands in a array of commands.
     */
    private int determineHighestScore(HashMap<String, Integer> commandChanceScores){

        // -1 marks "no score yet" and is returned when there are no commands.
        int highestScore = -1;

        for(String command : commandChanceScores.keySet()){

            if(highestScore == -1){
                highestScore = commandChanceScores.get(command);
                continue;
            }

            if(commandChanceScores.get(command) <= highestScore)continue;
                highestScore = commandChanceScores.get(command);
        }

        return highestScore;
    }

    /**
     * This returns every command that has the given highest score.
     */
    private List<String> assumeCommands(HashMap<String, Integer> commandChanceScores, int highestScore){

        // Follows HashMap order, so the order of two tied suggestions is not fixed.
        List<String> assumedCommands = new ArrayList<>();

        for(String s : commandChanceScores.keySet()){

            if(commandChanceScores.get(s) != highestScore)continue;
                assumedCommands.add(s);
        }

        return assumedCommands;
    }

    private TextComponent getAssumedCommandTextComponent(String assumedCommand){

        TextComponent textComponent = new TextComponent(SpecificMobDisable.getPluginName());
        textComponent.addExtra(" That is an unknown sub command. Did you mean the command ");
        // Extras without their own color inherit this red; the suggestion sets aqua and keeps it.
        textComponent.setColor(net.md_5.bungee.api.ChatColor.RED);
        textComponent.addExtra(getSuggestionComponent(assumedCommand));

        return textComponent;
    }

    private TextComponent getAssumedCommandTextComponent(List<String> assumedCommands){

        TextComponent textComponent = new TextComponent(SpecificMobDisable.getPluginName());
        textComponent.addExtra(" That is an unknown sub command. Did you mean the command ");
        textComponent.setColor(net.md_5.bungee.api.ChatColor.RED);

        for(int i = 0; i < assumedCommands.size(); i++){

            String assumedCommand = "/" + SpecificMobDisable.getPluginRawName().toLowerCase() + " " + assumedCommands.get(i);

            if(i > 0)textComponent.addExtra(" or the command ");

            textComponent.addExtra(getSuggestionComponent(assumedCommand));
        }

        return textComponent;
    }

    private TextComponent getSuggestionComponent(String assumedCommand){

        // The legacy codes embedded here override the aqua below for the rest of the string.
        TextComponent hoverElement = new TextComponent(assumedCommand + net.md_5.bungee.api.ChatColor.RED + " ? "
                + net.md_5.bungee.api.ChatColor.GREEN + "<-- " + net.md_5.bungee.api.ChatColor.GREEN + "Click to suggest");
        hoverElement.setColor(net.md_5.bungee.api.ChatColor.AQUA);

        hoverElement.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("Click to suggest this command.").color(net.md_5.bungee.api.ChatColor.LIGHT_PURPLE).create()));

        // SUGGEST_COMMAND fills the chat box without running the command.
        hoverElement.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, assumedCommand));

        return hoverElement;
    }

    /**
     * The first completer that reports a result wins. Null lets Bukkit use its default completion.
     */
    @Override
    public List<String> onTabComplete(@Nonnull CommandSender commandSender, @Nonnull org.bukkit.command.Command command, @Nonnull String s, @Nonnull String[] args) {

        for(TabCompleter tabCompleter : tabCompleters) {

            StringBuilder commandArguments = new StringBuilder();
            commandArguments.append(command.getName());

            for(String arg : args){
                commandArguments.append(" ").append(arg);
            }

            TabResult result = tabCompleter.onTabComplete(commandSender, CommandArguments.parseCommandArguments(commandArguments.toString()));

            if (result.getResult())
                return result.getStringListResult();
        }

        return null;
    }

    /**
     * Throws when the command is not declared for the plugin. Bukkit also uses an executor that is
     * a TabCompleter when no completer is set.
     */
    public void init(String mainCommand){

        Objects.requireNonNull(mainGetter.getCommand(mainCommand))
                .setExecutor(this);
    }

    public void registerCommand(Command command){

        commands.add(command);
    }

    /**
     * Removes by equals, which Command does not override, so the registered instance must be
     * passed.
     */
    public void unRegisterCommand(Command command){

        commands.remove(command);
    }

    public void registerTabCompleter(TabCompleter tabCompleter){

        tabCompleters.add(tabCompleter);
    }
}
