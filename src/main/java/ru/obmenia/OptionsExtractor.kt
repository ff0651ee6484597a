/*
 * Turns an array of ProgramParams into Apache Commons CLI options, each taking one argument, then
 * parses only the command-line tokens that name those options. filterOnlyParams runs before
 * parsing and removes every other token. A missing required option prints the missing and the
 * optional parameters, then exits with status 1; any other exception prints its message and exits
 * with status 1.
 */
package ru.obmenia

import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.CommandLineParser
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.MissingOptionException
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import kotlin.system.exitProcess

/**
 * Returns only after a successful parse, since every catch branch ends the process.
 */
fun paramsExtractor(args: Array<String>, methodParams: Array<ProgramParams>): CommandLine
{
    val options = Options()
    try
    {
        for (it in methodParams)
            options.addOption(
                Option.builder(it.baseName)
                    .longOpt(it.longName)
                    .hasArg()
                    .argName(it.longName)
                    .desc(it.desc)
                    .required(it.required)
                    .build()
            )

        val parser: CommandLineParser = DefaultParser()

        val cleanedArgs = filterOnlyParams(args, methodParams)

        // Passing true makes the parser stop at the first non-option token instead of failing on
        // it.
        return parser.parse(options, cleanedArgs, true)

    } catch (e: MissingOptionException)
    {
        println("Ошибка: Методу не заданы параметры!")
        println("Обязательные параметры:")

        // Missing names are matched by short or long name, and unmatched ones are dropped.
        e.missingOptions.mapNotNull { missingOpt ->
            methodParams.find {
                it.baseName == missingOpt || it.longName == missingOpt
            }
        }.forEach {
            println("  --${it.longName} (-${it.baseName}): ${it.desc}")
        }

        if (methodParams.any { !it.required })
        {
            println("Не обязательные параметры:")
            methodParams.filter { !it.required }.forEach {
                println("  --${it.longName} (-${it.baseName}): ${it.desc}")
            }
        }
        exitProcess(1)

    } catch (e: Exception)
    {
        println("Ошибка: ${e.message}")
        exitProcess(1)
    }
}

// Keeps only the options known to the method, each with its value if one follows
fun filterOnlyParams(args: Array<String>, methodParams: Array<ProgramParams>): Array<String>
{
    val knownOpts = methodParams.map { it.baseName } + methodParams.map { it.longName }
    val filtered = mutableListOf<String>()

    var i = 0
    while (i < args.size)
    {
        val arg = args[i]
        if (arg.startsWith("-"))
        {
            // At most two leading dashes are removed, so "-name" and "--name" both become "name".
            val stripped = arg.removePrefix("-").removePrefix("-")
            if (knownOpts.contains(stripped))
            {
                filtered.add(arg)
                // A following token is kept as the value only if it doesn't start with "-", so a
                // value such as "-5" is dropped.
                if (i + 1 < args.size && !args[i + 1].startsWith("-"))
                {
                    filtered.add(args[i + 1])
                    i++
                }
            }
        }
        i++
    }
    return filtered.toTypedArray()
}
