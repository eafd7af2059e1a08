/*
 * Asks the stamp API to download the PDF at the given URL, handing it a PdfLauncherFactory that
 * supplies the opener.
 */
package jp.syteren.app.fragment

/** URL を受け取り、PDF を開く処理と共に渡す。 */
internal class OpenUrlAction(
    private val fragment: HomeFragment,
) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.stampDependencies().navigator().stampUseCase().api().downloadPdf(url, PdfLauncherFactory(fragment))
    }
}
