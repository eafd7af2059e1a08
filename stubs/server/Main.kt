// Runs the stand-in server (StubServer) standalone on 127.0.0.1; port from args[0], env STUB_PORT, else 8089.
package stubserver

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getenv("STUB_PORT")?.toIntOrNull() ?: 8089
    val server = StubServer(port).start()
    println("stub server at ${server.baseUrl}")
}
