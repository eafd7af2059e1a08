package jp.syteren.domain.entity.core.store.dto

import jp.syteren.domain.entity.core.store.response.StoreDetail

/**
 * 店舗詳細画面のアクションをまとめたラッパー
 *
 * @param navStoreTopRight 画面右上からのナビゲート
 * @param navWebViewFloorMap 店舗フロアマップのWeb版へのナビゲート
 * @param navPdfFloorMap 店舗フロアマップのPDF版へのナビゲート
 * @param callPhoneAction 店舗に電話する
 *
 */
data class StoreDetailAction(
    val navStoreTopRight: (storeDetail: StoreDetail) -> Unit,
    val navWebViewFloorMap: (url: String) -> Unit,
    val navPdfFloorMap: (url: String) -> Unit,
    val callPhoneAction: (phoneNumber: String) -> Unit
) {
  /***
   * フロアマップのURLをもとにナビゲートする
   * @param url 店舗フロアマップへのURL
   * PDFはPDFの挙動、それ以外はWebViewを表示
   */
  fun navFloorMap(url: String?) {
    // A null URL calls neither navigation.
    url.takeIf { it != null }?.let {
      // The suffix check is case-sensitive and reads the whole string, so "map.PDF" or
      // "map.pdf?v=1" opens the WebView.
      if (it.endsWith(".pdf")) navPdfFloorMap(it) else navWebViewFloorMap(it)
    }
  }
}
