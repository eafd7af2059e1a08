package app.ui.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

/** Fixed-width column with a weighted icon above a small label. */
object SampleContent {
    val content: @Composable () -> Unit = {
        val modifier = Modifier
        // The 50 width is applied to the column only. The icon below starts again from the
        // bare modifier, so it does not inherit the width.
        Column(modifier.width(50.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            val painter = painterResource(R.drawable.list_more_icon)
            val color = Color.White
            // Only the icon carries the 1.0f weight. The label below is left unweighted.
            Icon(painter, null, modifier.weight(1.0f), tint = color)
            val text2 = stringResource(R.string.list_more_label)
            Text(text2, color = color, fontSize = 9.sp, fontWeight = FontWeight.Black)
        }
    }
}
