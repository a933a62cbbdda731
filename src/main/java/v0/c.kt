package v0

/**
 * A marker made from a name; markers are told apart by identity.
 */
class c(val name: String)
