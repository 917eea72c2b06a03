/*
 * Joins argument arrays back into strings, and splits a command string on single spaces.
 */
package me.braromex.specificmobdisable.commands;

public class CommandArguments {

    public static String toString(String[] args){

        StringBuilder argumentsToString = new StringBuilder();

        for(String arg : args){
            argumentsToString.append(arg).append(" ");
        }

        return argumentsToString.toString();
    }

    /**
     * Skips the first 'from' entries, and each kept argument is followed by a space, so [a, b, c]
     * from 1 gives 'b c '.
     */
    public static String toStringFrom(String[] args, int from){

        StringBuilder argumentsToString = new StringBuilder();

        int counter = 0;
        for(String arg : args){
            if(counter >= from){
                argumentsToString.append(arg).append(" ");
            }
            counter++;
        }

        return argumentsToString.toString();
    }

    /**
     * Counts the spaces to size the array and fills every slot with an empty string. It then
     * appends each non-space character to the current slot and moves to the next slot at each
     * space, so 'smd dm cow' gives [smd, dm, cow].
     */
    public static String[] parseCommandArguments(String string){

        int counter = 1;
        for(char aChar : string.toCharArray()){
            if(aChar == ' ') counter++;
        }

        String[] commandArguments = new String[counter];

        counter = 0;

        for(String commandArgument : commandArguments){
            commandArguments[counter] = "";
            counter++;
        }

        counter = 0;
        for(char aChar : string.toCharArray()){
            if(aChar == ' '){
                counter++;
            }else{
                commandArguments[counter] = commandArguments[counter] + aChar;
            }
        }

        return commandArguments;
    }
}
