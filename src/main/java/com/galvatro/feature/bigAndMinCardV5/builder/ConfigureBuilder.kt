/*
 * Bundles everything card-binding code needs, from context and view holder to card, user,
 * organization, listeners and adapters, into one data object. The nested Builder collects values
 * through chained setters that each return the Builder via apply, and build copies them into a new
 * instance without checks, so any value may be null except cardIndex and orgColorCode when built
 * this way.
 */
package com.galvatro.feature.bigAndMinCardV5.builder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter

/**
 * Being a data class with only var properties, its equals, hashCode and copy cover all twelve
 * fields, and those fields stay mutable after build.
 */
data class ConfigureBuilder(
        var context: Context?,
        var holder: RecyclerView.ViewHolder?,
        var cardIndex: Int? = 0,
        var card: Card? = null,
        var bigCardListener: BigCardListener?,
        var user: User?,
        var screenType: String?,
        var organization: Organization?,
        var orgColorCode: Int? = 0,
        var bigCardAdapter: BigCardAdapter?,
        var miniCardListener: MiniCardListener?,
        var miniCardAdapter: MiniCardAdapter?
) {
    class Builder {

        private var context: Context? = null
        private var bigCardAdapter: BigCardAdapter? = null
        private var holder: RecyclerView.ViewHolder? = null
        private var card: Card? = null
        private var bigCardListener: BigCardListener? = null
        private var user: User? = null
        private var screenType: String? = null
        private var organization: Organization? = null
        private var miniCardListener: MiniCardListener? = null
        private var miniCardAdapter: MiniCardAdapter? = null
        private var cardIndex: Int? = 0
        private var orgColorCode: Int? = 0

        fun setContext(context: Context?) = apply { this.context = context }

        fun setBigCardAdapter(cardAdapter: BigCardAdapter?) = apply { this.bigCardAdapter = cardAdapter }

        fun setBigCardListener(listener: BigCardListener?) = apply { this.bigCardListener = listener }

        fun setHolder(holder: RecyclerView.ViewHolder?) = apply { this.holder = holder }

        /**
         * A null index is stored as 0, so setCardIndex(null) followed by build yields cardIndex 0,
         * the same as the first position.
         */
        fun setCardIndex(index: Int?) = apply { this.cardIndex = index ?: 0 }

        fun setCard(card: Card?) = apply { this.card = card }

        fun setUser(user: User?) = apply { this.user = user }

        fun setOrganization(organization: Organization?) = apply { this.organization = organization }

        /**
         * Null also becomes 0 here, so a missing color cannot be told apart from color code 0.
         */
        fun setOrgColorCode(colorCode: Int?) = apply { this.orgColorCode = colorCode ?: 0 }

        fun setMiniCardListener(listener: MiniCardListener?) = apply { this.miniCardListener = listener }

        fun setMiniCardAdapter(adapter: MiniCardAdapter?) = apply { this.miniCardAdapter = adapter }

        fun setScreenType(type: String?) = apply { this.screenType = type }

        /**
         * Arguments go by position in constructor order; cardIndex and orgColorCode are both Int?,
         * so swapping them would still compile and silently mix them up.
         */
        fun build() = ConfigureBuilder(context, holder, cardIndex, card, bigCardListener, user, screenType, organization, orgColorCode,bigCardAdapter, miniCardListener, miniCardAdapter)
    }
}
