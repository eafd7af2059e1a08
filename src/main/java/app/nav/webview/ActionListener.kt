/*
 * Declares one callback, navigate, that implementers supply. It takes no arguments and returns
 * nothing.
 */
package app.nav.webview

interface ActionListener {
  fun navigate()
}
