package app.threadcontext

/**
 * A marker made from a name; markers are told apart by identity.
 */
internal class Symbol(val name: String)
