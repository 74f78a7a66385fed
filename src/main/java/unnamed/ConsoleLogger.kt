package unnamed

import java.io.PrintStream
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

 class ConsoleLogger(level: Level = Level.INFO) :
    Logger(level) {

     public override fun log(level: Level, msg: String) {
        // Messages below the configured level are dropped; ERROR and above go to stderr.
        if (this.level <= level) {
            var printStream: PrintStream? = if (level >= Level.ERROR) System.err else System.out
            printStream?.println("[$level] [Koin] $msg")
        }
    }
}
