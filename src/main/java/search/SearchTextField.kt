package search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.state.ValidInputSource
import widget.SearchBar

/** The home search field: the keyboard's search action stores the text in [entity] and hands it to [onSearch]. */
@Composable
fun SearchTextField(entity: ValidInputSource<String>, readOnly: Boolean, hint: String, onSearch: (String) -> Unit) =
    SearchBar(entity.valueProvider(), hint, Modifier.fillMaxWidth()) { text ->
        if (!readOnly) { entity.update { text }; onSearch(text) }
    }
