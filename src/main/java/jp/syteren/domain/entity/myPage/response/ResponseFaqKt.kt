/*
 * Builds a fixed ResponseFaq in code, with no JSON parsing, holding three question and answer
 * pairs. The JvmName annotation sets the Java class holding this top-level function to
 * ResponseFaqKt.
 */
@file:JvmName("ResponseFaqKt")

package jp.syteren.domain.entity.myPage.response

/**
 * Mock FAQ response
 */
fun mockResponseFaq(): ResponseFaq {
    // Each Faq sets both fields, so question and answer are never null here even though the types
    // allow it; the third pair is long repeated text.
    return ResponseFaq(
        listOf(
            Faq(
                question = "タブレットでも利用できますか？",
                answer = "申し訳ございません。アプリはスマートフォンをお持ちの方を対象としたサービスとなっております。"
            ),
            Faq(
                question = "ID/パスワードを忘れてしまいました。",
                answer = "ユーザIDをお忘れの場合は、お手数ですが登録したユーザIDの「氏名」「生年月日」を明記した上で、こちら（helpdesk@support.example）迄お問い合わせください。パスワードをお忘れの場合は、Machi Passログイン画面にある「パスワードをお忘れの方はこちら」というリンクからお手続きください。"
            ),
            Faq(
                question = "テストテストテストテストテストテストテストテストテストテストテストテストテストテストテスト",
                answer = "テストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテストテスト"
            )
        )
    )
}
