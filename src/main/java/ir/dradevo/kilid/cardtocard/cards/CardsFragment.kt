/*
 * Cards fragment that adds no behavior beyond what BaseFragment supplies.
 */
package ir.dradevo.kilid.cardtocard.cards

import ir.dradevo.kilid.common.view.base.BaseFragment

class CardsFragment : BaseFragment()
